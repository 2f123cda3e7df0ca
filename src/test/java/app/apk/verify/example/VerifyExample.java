/*
 * Fetches the shared verify callback, prints its answers for two names, checks with == whether a
 * callback created from default options is that same instance, then runs two static helpers and
 * reports that each returned.
 */
package app.apk.verify.example;

import app.apk.verify.ApkVerifier;
import app.apk.verify.VerifyCallback;
import app.core.request.options.VerifyOptions;

/**
 * Example caller: takes the shared callback and the default verifier, then runs the two helpers.
 */
public class VerifyExample {
    public static void main(String[] args) {
        VerifyCallback<String> callback = ApkVerifier.getInstance();
        System.out.println("verify(\"app.apk\") = " + callback.verify("app.apk", null));
        System.out.println("verify(\"other.apk\") = " + callback.verify("other.apk", null));

        // The explicit <String> pins the verifier's resource type, so the returned callback
        // matches the callback variable.
        VerifyCallback<String> created =
                ApkVerifier.<String>getDefaultVerifier().createCallback(new VerifyOptions(), true);
        // Reference equality prints true only when createCallback hands back the identical object.
        System.out.println("createCallback gives the shared callback: " + (created == callback));

        ApkVerifier.animateItemsDelayed();
        System.out.println("animateItemsDelayed returned");
        ApkVerifier.detectRuntime();
        System.out.println("detectRuntime returned");
    }
}
