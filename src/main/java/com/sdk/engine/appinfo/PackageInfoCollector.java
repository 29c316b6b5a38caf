/*
 * Builds AidInfo descriptors for the running app or for each installed non-system app, and offers
 * helpers to match, filter and compress such data. Both entry points pass each PackageInfo to
 * buildAppInfo. That method fills the AidInfo setters with the package name, label, version code,
 * a package description, signing data read through ApkSignatureReader, install and update times,
 * and a value derived from RC.a1. The signing step picks one certificate, takes a number from its
 * public key and reduces the hex form of that number to a digest string from HashUtils.hash and
 * Checksum.compute. containsPackage and filterMismatched then work on lists built this way.
 */
package com.sdk.engine.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sdk.engine.aid3.AidInfo;
import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.PackageUtils;
import com.sdk.engine.log2.security.Checksum;
import com.sdk.engine.log2.security.HashUtils;
import com.sdk.engine.rc.RC;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.crypto.interfaces.DHPublicKey;
import javax.security.auth.x500.X500Principal;

public final class PackageInfoCollector {

    /**
     * Null, empty and unparsable input all give 0, so a real 0 and a parse failure look the same;
     * for example "12a" is logged and yields 0.
     */
    public static int toIntSafe(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }

        return 0;
    }

    /**
     * Long counterpart of toIntSafe with the same 0 fallback; filterMismatched relies on it to
     * read the model field.
     */
    public static long toLongSafe(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }

        return 0;
    }

    /**
     * Returns null for a null context, or whatever buildAppInfo gives, which is null when
     * PackageUtils returns no PackageInfo.
     */
    public static AidInfo getCurrentAppInfo(Context context) {
        if (context == null) {
            return null;
        }

        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageManager, packageName, false);

        return buildAppInfo(context, packageManager, packageInfo);
    }

    /**
     * Keeps only packages without FLAG_SYSTEM, so updated system apps, which still carry that
     * flag, are skipped too. Null results from buildAppInfo are dropped rather than added.
     */
    public static List<AidInfo> getUserApps(Context context) {
        if (context == null) {
            return Collections.emptyList();
        }

        long time1 = System.currentTimeMillis();
        ArrayList<AidInfo> arrayList1 = new ArrayList();

        List<PackageInfo> arrayList2 = PackageUtils.getInstalledPackages(context);
        PackageManager packageManager = context.getPackageManager();

        for (PackageInfo packageInfo : arrayList2) {
            boolean hasFlagSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!hasFlagSystem) {
                AidInfo appInfoBean = buildAppInfo(context, packageManager, packageInfo);
                if (appInfoBean != null) {
                    arrayList1.add(appInfoBean);
                }
            }
        }

        arrayList1.size();
        System.currentTimeMillis();

        return arrayList1;
    }

    /**
     * Returns null if any argument is null. Otherwise it maps packageName to setAid, the label to
     * setTempAid, versionCode to setOaid, the signature to setVendorId, the key digest to
     * setBrand, firstInstallTime to setModel, and the RC.a1 and lastUpdateTime string to
     * setVersion.
     */
    private static AidInfo buildAppInfo(Context paramContext, PackageManager packageManager, PackageInfo packageInfo) {
        if (paramContext == null || packageManager == null || packageInfo == null) {
            return null;
        }

        AidInfo appInfoBean = new AidInfo();
        appInfoBean.setAid(packageInfo.packageName);
        appInfoBean.setTempAid(packageInfo.applicationInfo.loadLabel(packageManager).toString());
        appInfoBean.setOaid(String.valueOf(packageInfo.versionCode));
        appInfoBean.setUuid(PackageUtils.describePackage(paramContext, packageInfo.packageName));

        String mainPublicKey = null;
        String modelValue = null;

        // Declared outside the try so the finally block can close the reader even when reading the
        // signature throws.
        ApkSignatureReader readerBean = null;
        try {
            readerBean = new ApkSignatureReader(packageInfo.applicationInfo.sourceDir);
            mainPublicKey = readerBean.getSignature();
            Collection<X509Certificate> certs = readerBean.getCertificates();
            // Without certificates the value stays null; with them it is at least empty
            if (certs != null && !certs.isEmpty()) {
                modelValue = "";

                X509Certificate cert = null;
                if (certs.size() == 1) {
                    cert = certs.iterator().next();
                } else {
                    // listV1 holds the distinct certificates kept so far, and firstIssuers holds
                    // the issuer of each one in the same order.
                    ArrayList<X509Certificate> listV1 = new ArrayList();
                    ArrayList<X500Principal> firstIssuers = new ArrayList();
                    // Drop duplicates: the first kept certificate with the same serial decides
                    for (X509Certificate element : certs) {
                        X500Principal issuer = element.getIssuerX500Principal();
                        BigInteger serial = element.getSerialNumber();

                        // A serial match counts as a duplicate only if subject and issuer also
                        // match; otherwise the new certificate is kept as well.
                        boolean isDone = false;
                        for (X509Certificate certV4 : listV1) {
                            if (!certV4.getSerialNumber().equals(serial)) {
                                continue;
                            }
                            X500Principal subject = element.getSubjectX500Principal();
                            X500Principal otherSubject = certV4.getSubjectX500Principal();
                            X500Principal otherIssuer = certV4.getIssuerX500Principal();
                            if (otherSubject.equals(subject) && otherIssuer.equals(issuer)) {
                                isDone = true;
                            }
                            break;
                        }
                        if (!isDone) {
                            listV1.add(element);
                            firstIssuers.add(issuer);
                        }
                    }

                    // Prefer a certificate that issued none of the others
                    if (listV1.size() != 1) {
                        // Only runs when more than one distinct certificate remains. For a chain
                        // {leaf L issued by C, self-signed C}, firstIssuers is {C, C}, so L's
                        // subject is absent and L is chosen.
                        for (X509Certificate element : listV1) {
                            boolean hasIssuer = firstIssuers.contains(element.getSubjectX500Principal());
                            if (!hasIssuer) {
                                cert = element;
                                break;
                            }
                        }
                    }

                    // Falls back to the first kept certificate when only one remains, or when
                    // every subject appears as some issuer, as with a lone self-signed
                    // certificate.
                    if (cert == null) {
                        cert = listV1.get(0);
                    }
                }

                // The number taken is Y for DH and DSA, the affine X for EC (zero without a point)
                // and the modulus for RSA. Other key types leave pb null, so modelValue stays "".
                PublicKey publicKey = cert.getPublicKey();
                BigInteger pb = null;
                if (publicKey != null) {
                    publicKey.toString();
                    if (publicKey instanceof DHPublicKey) {
                        pb = ((DHPublicKey) publicKey).getY();
                    } else if (publicKey instanceof DSAPublicKey) {
                        pb = ((DSAPublicKey) publicKey).getY();
                    } else if (publicKey instanceof ECPublicKey) {
                        ECPoint ecPoint = ((ECPublicKey) publicKey).getW();
                        if (ecPoint != null) {
                            pb = ecPoint.getAffineX();
                        } else {
                            pb = BigInteger.ZERO;
                        }
                    } else if (publicKey instanceof RSAPublicKey) {
                        pb = ((RSAPublicKey) publicKey).getModulus();
                    }
                }

                // Hex is upper-cased and left-padded to an even length: a value of 0xABC gives
                // "ABC" and then "0ABC".
                if (pb != null) {
                    modelValue = pb.toString(16);
                    modelValue = modelValue.toUpperCase(Locale.US);
                    int length = modelValue.length();
                    if (length % 2 != 0) {
                        modelValue = "0" + modelValue;
                    }
                }

                boolean isDone = TextUtils.isEmpty(modelValue);
                if (!isDone) {
                    String upperValue = modelValue.toUpperCase(Locale.US);
                    boolean isDone2 = TextUtils.isEmpty(upperValue);
                    if (!isDone2) {
                        String modelValueUpper = modelValue.toUpperCase(Locale.US);
                        // The string holds only hex characters, which are ASCII, so the platform
                        // default charset gives the same bytes.
                        byte[] bytes = modelValueUpper.getBytes();
                        new Checksum();

                        int count = bytes.length;
                        int checkConst = Checksum.compute(bytes, count);
                        String modelValueHex = String.valueOf(new String(bytes));

                        long longTemp = HashUtils.hash(modelValueHex);
                        // "%8s" pads with spaces, which are then turned into zeros, e.g. "1f"
                        // becomes "0000001f". Padding never truncates, so a hash above 0xffffffff
                        // gives more than eight digits. The final value is 16 digits when both
                        // parts fit in eight.
                        String modelValueHexPart1 = String.format("%8s", Long.toHexString(longTemp));
                        modelValueHexPart1 = modelValueHexPart1.replace(" ", "0");

                        String modelValueHexPart2 = String.format("%8s", Integer.toHexString(checkConst));
                        modelValueHexPart2 = modelValueHexPart2.replace(" ", "0");

                        modelValue = modelValueHexPart1 + modelValueHexPart2;
                    }
                }
            }

        } catch (Exception e) {
            // Any failure clears the digest to null, but mainPublicKey keeps whatever was read
            // before the exception.
            Logger.warn(e.getMessage());
            modelValue = null;
        } finally {
            IoUtils.closeQuietly(readerBean);
        }

        appInfoBean.setVendorId(mainPublicKey);
        appInfoBean.setBrand(modelValue);
        // Install time is stored as a decimal string; filterMismatched later compares it with the
        // timestamp set from lastUpdateTime.
        appInfoBean.setModel(String.valueOf(packageInfo.firstInstallTime));

        // The RC.a1 input is "packageName:publicSourceDir". Only the segment after the first colon
        // of its result is kept, so a result without a colon contributes nothing. With
        // lastUpdateTime 255 the value ends in "|ff".
        StringBuilder strApk = new StringBuilder();
        strApk.append(packageInfo.packageName);
        strApk.append(':');

        if (packageInfo.applicationInfo != null) {
            strApk.append(packageInfo.applicationInfo.publicSourceDir);
        }

        String a1Value = RC.a1(strApk.toString());
        StringBuilder hashStr = new StringBuilder();
        if (!TextUtils.isEmpty(a1Value)) {
            String[] a1ValueSplit = a1Value.split(":");
            if (a1ValueSplit.length > 1) {
                hashStr.append(a1ValueSplit[1]);
            }
        }

        hashStr.append('|');
        hashStr.append(Long.toHexString(packageInfo.lastUpdateTime));

        appInfoBean.setVersion(hashStr.toString());
        appInfoBean.setTimestamp(packageInfo.lastUpdateTime);

        return appInfoBean;
    }

    /**
     * Matches on getAid only, which buildAppInfo fills with the package name. Null entries are
     * skipped, and a target with an empty aid never matches.
     */
    public static boolean containsPackage(List<AidInfo> list, AidInfo beanAppInfo) {
        if (list == null || list.isEmpty() || beanAppInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(beanAppInfo.getAid())) {
            return false;
        }

        for (AidInfo info : list) {
            if (info == null) {
                continue;
            }
            if (beanAppInfo.getAid().equals(info.getAid())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new list and leaves the input unchanged. It keeps entries whose model, read as a
     * long, differs from the timestamp. For example, a model of "1000" with timestamp 1000 is
     * dropped, while timestamp 2000 is kept. An unparsable model reads as 0, so such an entry is
     * kept whenever its timestamp is nonzero.
     */
    public static List<AidInfo> filterMismatched(List<AidInfo> tempList) {
        if (tempList == null || tempList.isEmpty()) {
            return new ArrayList();
        }

        ArrayList<AidInfo> arrayList = new ArrayList();
        for (AidInfo aid3 : tempList) {
            if (aid3 != null) {
                long aid3ModelLong = toLongSafe(aid3.getModel());
                long aid3TimestampLong = aid3.getTimestamp();

                if (aid3ModelLong != aid3TimestampLong) {
                    arrayList.add(aid3);
                }
            }
        }

        return arrayList;
    }

    /**
     * Null or empty input is returned as the same reference. The gzip stream is closed in finally
     * before toByteArray, so the output includes the GZIP trailer. Closing a ByteArrayOutputStream
     * does not affect its contents.
     */
    public static byte[] gzip(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(outputStream);
            gzip.write(data);
        } catch (IOException e) {
            Logger.warnDetail("AUL", e.getMessage());
        } finally {
            IoUtils.closeQuietly(gzip);
            IoUtils.closeQuietly(outputStream);
        }

        return outputStream.toByteArray();
    }

}
