/*
 * Holds three fixed encoded values and no logic; each must pass through the decoder before any
 * code can use it as an address.
 */
package app.listeners;

/**
 * Encoded server addresses, decoded with AesDecryptor: firstTable is the template server base,
 * secondTable the config address and thirdTable the promo logo base.
 */
public class EncodedStrings {
    public static final String firstTable = "IONWnuGo2npzz1FVI9YLLQ==]J9soWZ+Y1VO8MKIO+ExkEQ==]7FNR0u/DSxfJK97Agm41R/5AqjRrbky5hZIApvvsn5w=";
    public static final String secondTable = "ybEg2O48SGivxDTNUXF8Vg==]tFiEFMMP5mB8LKF8BB6jZw==]cn/a9nTVQLlMpECkJykBuUdP+YXLptfGRo+nutdPBUQ=";
    public static final String thirdTable = "iciEzxgoN5kRXnEmQ4H9KA==]0e/RAGaxs+TpeGYJ3Lk3Lg==]T0lo8DHSi8zXhg030Zbt3Kq8P0XoufVPSx7en1BDPN8=";
}
