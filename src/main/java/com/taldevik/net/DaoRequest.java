/*
 * One hour in milliseconds (3,600,000) and GET/POST request modes.
 */
package com.taldevik.net;

public class DaoRequest {
	public static long oneHourMillis = 1000 * 60 * 60l ;
	public enum Mode {
		GET, POST;

	}
}
