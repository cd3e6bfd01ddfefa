/*
 * Builds once, when the class loads, an insertion-ordered read-only map from labels such as
 * "French (Canada) (fr_CA)" to their codes, naming each code by its English display name from
 * Java's Locale.
 */
package t3.eldanex.gui.helpers.collation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The locales a MongoDB collation accepts, as dropdown text mapped to the locale code.
 */
public final class CollationLocales {

	// English comes first because the locale row starts on the first entry.
	private static final String[] CODES = { "en", "af", "sq", "am", "ar", "hy", "as", "az", "be", "bn", "bs",
			"bs_Cyrl", "bg", "my", "ca", "chr", "zh", "zh_Hant", "hr", "cs", "da", "nl", "dz", "en_US",
			"en_US_POSIX", "eo", "et", "ee", "fo", "fil", "fi", "fr", "fr_CA", "gl", "ka", "de", "de_AT", "el",
			"gu", "ha", "haw", "he", "hi", "hu", "is", "ig", "smn", "id", "ga", "it", "ja", "kl", "kn", "kk",
			"km", "kok", "ko", "ky", "lkt", "lo", "lv", "ln", "lt", "dsb", "lb", "mk", "ms", "ml", "mt", "mr",
			"mn", "ne", "se", "nb", "nn", "or", "om", "ps", "fa", "fa_AF", "pl", "pt", "pa", "ro", "ru", "sr",
			"sr_Latn", "si", "sk", "sl", "es", "sw", "sv", "ta", "te", "th", "bo", "to", "tr", "uk", "hsb", "ur",
			"ug", "vi", "wae", "cy", "yi", "yo", "zu", "simple" };

	public static final Map<String, String> LOCALES;

	static {
		Map<String, String> locales = new LinkedHashMap<>();
		for (String code : CODES) {
			// "simple" is no locale tag, so it gets a fixed label.
			String name = "simple".equals(code) ? "Simple binary comparison"
					: Locale.forLanguageTag(code.replace('_', '-')).getDisplayName(Locale.ENGLISH);
			locales.put(name + " (" + code + ")", code);
		}
		// Read-only, so callers can't change the shared list.
		LOCALES = Collections.unmodifiableMap(locales);
	}

	private CollationLocales() {
	}
}
