/*
 * Keeps SDK settings and session values in public static fields that any code in the process can
 * read or overwrite directly, with no accessors. The strings are annotated non-null and start
 * initialised, while httpClient and dataListener start null.
 */
package app.ui.base;

import com.valdavo.android.sdk.SDKServices;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* Shared static SDK configuration */

public final class SdkConfig {
	@NotNull public static String clientId = "";
	@NotNull public static String clientSecret = "";
	@NotNull public static String apiKey = "";
	@NotNull public static String baseUrl = "";
	@NotNull public static String organisationLogoUrl = "";
	@NotNull public static String phoneNumber = "";
	@NotNull public static String passcode = "";
	public static OkHttpClient httpClient;
	@NotNull public static String sessionId = "";
	@Nullable public static SDKServices.SdkDataListener<Object> dataListener;

	/**
	 * A single shared object with no instance state of its own.
	 */
	@NotNull public static final SdkConfig instance = new SdkConfig();
}
