package app.core.request.options;

/**
 * 校验选项, handed to SignatureChecker.createCallback.
 */
public class VerifyOptions {
}
