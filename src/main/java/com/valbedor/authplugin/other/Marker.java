package com.valbedor.authplugin.other;

/**
 * Placeholder passed to the constructors of the result beans.
 */
public class Marker {
}
