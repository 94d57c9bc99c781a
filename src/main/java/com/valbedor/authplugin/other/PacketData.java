/*
 * Package-private base type holding a raw byte payload and a separate int length.
 */
package com.valbedor.authplugin.other;

abstract class PacketData {
    public byte[] payload;
    public int length;
}
