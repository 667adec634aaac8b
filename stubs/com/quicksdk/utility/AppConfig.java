/*
 * Stand-in for the host framework's channel config: not the real code. See README. It reads
 * channel.properties from the class path.
 */
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();
	private final Properties config = new Properties();

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/channel.properties")) {
			if (in != null) {
				config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new IllegalStateException("channel.properties can't be read", e);
		}
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the value, or null when the key is missing
	 */
	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	public String getChannelType() {
		return getConfigValue("channelType");
	}

	public String getProductCode() {
		return getConfigValue("productCode");
	}
}
