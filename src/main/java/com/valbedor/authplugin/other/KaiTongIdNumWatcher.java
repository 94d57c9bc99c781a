package com.valbedor.authplugin.other;

/**
 * AuthConfig under the name some tasks and the keyboard use.
 */
public class KaiTongIdNumWatcher extends AuthConfig {
}
