package in.obbelio.utility;

public interface Obfuscator {
    String obfuscate(String original, String salt);
    /**
     * Implementations report input they cannot turn back with ValidationException.
     */
    String unobfuscate(String obfuscated, String salt) throws ValidationException;
}
