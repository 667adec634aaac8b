/*
 * Stand-in for the host framework's error points: not the real code. See README.
 */
package com.quicksdk.ex;

public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
