/*
 * Event payload that carries a type code and a gold amount.
 */
package com.jf.commonlibs.api;

public class MessageEvent {
		public int type;

		public int gold;
}
