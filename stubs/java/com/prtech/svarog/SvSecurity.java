/*
 * Stand-in for Svarog (com.prtech.svarog.SvSecurity), written for drasario from its callers.
 * A plain stand-in for Svarog's sign-in service: logon hands a new session token to any named user,
 * whatever the password; DbUtil accepts only the tokens handed out here.
 */
package com.prtech.svarog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SvSecurity {
	private static final Set<String> sessions = ConcurrentHashMap.newKeySet();

	public String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public String logon(String user, String passwordHash, String[] errMsg) {
		if (user == null || user.trim().isEmpty()) {
			errMsg[0] = "No user name given";
			return null;
		}
		String token = UUID.randomUUID().toString();
		sessions.add(token);
		return token;
	}

	static boolean isSession(String token) {
		return token != null && sessions.contains(token);
	}
}
