package cn.m4399.operate.support;

/**
 * The result of an SDK call: a code, a success flag, a message (text or a string resource) and
 * the data, if any.
 */
public class AlResult<T> {
    public static final AlResult<Void> OK = new AlResult<>(0, true, "success");
    public static final AlResult<Void> BAD = new AlResult<>(188, false, Res.string("m4399_network_error_normal"));

    private final int code;
    private final boolean success;
    private final String message;
    private final int messageId;
    private final T data;

    private AlResult(int code, boolean success, String message, int messageId, T data) {
        this.code = code;
        this.success = success;
        this.message = message;
        this.messageId = messageId;
        this.data = data;
    }

    public AlResult(int code, boolean success, int messageId) {
        this(code, success, null, messageId, null);
    }

    public AlResult(int code, boolean success, String message) {
        this(code, success, message, 0, null);
    }

    public AlResult(int code, boolean success, String message, T data) {
        this(code, success, message, 0, data);
    }

    /** The same code, flag and message, without data. */
    public AlResult(AlResult<?> other) {
        this(other, null);
    }

    /** The code, flag and message of the template, with the given data. */
    public AlResult(AlResult<?> template, T data) {
        this(template.code, template.success, template.message, template.messageId, data);
    }

    public int code() {
        return code;
    }

    public boolean success() {
        return success;
    }

    public String message() {
        return message != null ? message : Res.getString(messageId);
    }

    public T data() {
        return data;
    }

    @Override
    public String toString() {
        return "AlResult{code=" + code + ", success=" + success + ", message=" + message() + ", data=" + data + '}';
    }
}
