/*
 * Holds static merchant identifiers and Base64 key strings for the payment code, grouped as
 * constants in a class that cannot be instantiated.
 */
package com.lorvavio.rsa;

public class PaymentConfig {
		public static final String MD5_KEY = "";

		// 商户PID
		public static final String PARTNER ="YOUR_PARTNER_ID";

		// 商户（RSA）私钥
		public static final String RSA_PRIVATE ="YOUR_RSA_PRIVATE_KEY";

		public final static String RSA_PRIVATE_YINGLIAN ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKflW6JUQBd0NpcFO8mApjnfXVDlqTBb6J/WkhToBHQv/lK5sxpKbcRcVMKC4tnH6tzUYwUL9LPkQPurxIzlVEVb4LaFbci6Vak54LFwZUkLS0fbM5YlvPdisCIpTG3Am4o5ZI/EgbZ9w2pxN6mnqM72zQYuyoj7oIerxoLX4J5wIDAQAB";
		public final static String RSA_YT_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSS/DiwdCf/aZsxxcacDnooGph3d2JOj5GXWi+q3gznZauZjkNP8SKl3J2liP0O6rU/Y/29+IUe+GTMhMOFJuZm1htAtKiu5ekW0GlBMWxf4FPkYlQkPE0FtaoMP3gYfh+OwI+fIRrpW3ySn3mScnc6Z700nU/VYrRkfcSCbSnRwIDAQAB";

		/**
		 * Private constructor: the class only exposes constants, so no instances can be made from
		 * outside.
		 */
		private PaymentConfig() {
		}
}
