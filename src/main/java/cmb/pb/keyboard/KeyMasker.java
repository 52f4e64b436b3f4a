package cmb.pb.keyboard;

/**
 * Hides password input before it goes to the page: mask shows one '*' a character; with a client
 * number each character is XORed with the number's characters in turn and sent as four hex digits.
 */
class KeyMasker {

	static String mask(String text) {
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
			masked.append('*');
		return masked.toString();
	}

	static String maskWithClientNo(String text, String clientNo) {
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
			masked.append(String.format("%04x", text.charAt(i) ^ clientNo.charAt(i % clientNo.length())));
		return masked.toString();
	}
}
