package com.valbedor.authplugin.other;

/**
 * AuthLog under the name some tasks use.
 */
public class Logger extends AuthLog {
}
