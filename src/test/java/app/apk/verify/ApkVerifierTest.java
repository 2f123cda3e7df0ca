package app.apk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.core.request.options.VerifyOptions;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkVerifierTest {

    @Test
    public void sharedCallbackIsOneInstanceThatNeverAccepts() {
        VerifyCallback<String> callback = ApkVerifier.getInstance();
        assertSame(callback, ApkVerifier.getInstance());
        assertFalse(callback.verify("model", null));
        assertFalse(callback.verify(null, null));
    }

    @Test
    public void defaultVerifierHandsOutSharedCallback() {
        SignatureChecker<String> checker = ApkVerifier.getDefaultVerifier();
        assertSame(ApkVerifier.getInstance(), checker.createCallback(new VerifyOptions(), true));
        assertSame(ApkVerifier.getInstance(), checker.createCallback(null, false));
    }

    @Test
    public void animateItemsDelayedReturnsNormally() {
        ApkVerifier.animateItemsDelayed();
    }

    @Test
    public void detectRuntimePrintsPropertyValue() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            ApkVerifier.detectRuntime();
        } finally {
            System.setOut(original);
        }
        // The property is unset, so get returns the given default and no lookup fails.
        assertEquals("Dalvik" + System.lineSeparator(), out.toString());
    }

    @Test
    public void verifySignaturesWithoutApkNeverEndsProcess() {
        // No APK lies at /temp/apk: the failed read is caught, so no call prints DOES NOT VERIFY
        // and exits, as a random outcome would within twenty calls.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream original = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            for (int i = 0; i < 20; i++) {
                ApkVerifier.INSTANCE.verifySignatures();
            }
        } finally {
            System.setErr(original);
        }
        assertEquals("", err.toString());
    }

    @Test
    public void processApkStreamWithoutInputFileReturns() {
        // No file lies at /temp/temp.apk: the method stops instead of reading from null.
        ApkVerifier.VerifierTask.processApkStream();
    }
}
