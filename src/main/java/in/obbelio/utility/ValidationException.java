package in.obbelio.utility;

public class ValidationException extends Exception {

    /**
     * A fixed ID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    public ValidationException() {}

    public ValidationException(String message)
    {
        super(message);
    }
}
