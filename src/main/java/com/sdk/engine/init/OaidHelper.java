/*
 * Obtains the device OAID through a reflected identifier library that may be absent, caching it in
 * the static oaid field. Loading the class tries each native library in loaderLibs in order and
 * records the version of the first one that loads. The first loadOaid call resolves the helper and
 * listener classes under one of three package layouts. It then calls InitSdk with a proxy listener
 * whose OnSupport stores the OAID, and waits up to two seconds on initLatch. Initialization runs
 * once per process, and getStatus and getErrorCode report its outcome.
 */
package com.sdk.engine.init;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.engine.aid3.KeyValuePair;
import com.sdk.engine.log2.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OaidHelper {
	private static String libraryVersion;

	private static Class mdidHelperClass;

	private static Class supplierListenerClass;

	private static Class idSupplierClass;

	private static Class libraryClass;

	/**
	 * Volatile, so the unlocked fast path in loadOaid sees a value the proxy callback set on
	 * another thread; an empty string means no OAID is known yet.
	 */
	private static volatile String oaid = "";

	/**
	 * Set by the first loadOaid call that gets past the cache check and never reset, so
	 * initialization is attempted at most once per process.
	 */
	private static final AtomicBoolean initStarted = new AtomicBoolean(false);

	/**
	 * Created just before InitSdk. It is counted down by the listener proxy, or by initSdk when it
	 * runs out of retries; getInitLatch exposes it to the proxy.
	 */
	private static CountDownLatch initLatch;

	/**
	 * Raw InitSdk return value, parsed from its string form. initSdk treats two codes as final and
	 * spends a retry on any other.
	 */
	private static int initResult;

	/**
	 * Set from the certificate check on each initSdk attempt: 0x65 when there is no PEM asset,
	 * 0x66 when InitCert is missing or returns false, and 0x64 otherwise.
	 */
	private static int resultCode;

	/**
	 * OAID values that filterOaid treats as absent.
	 */
	private static final List invalidOaids = new LinkedList();

	/**
	 * Pairs of version and native library name, tried in list order by loadLibrary, so the highest
	 * listed version that loads wins.
	 */
	private static final List loaderLibs = new LinkedList();

	public static String getLibraryVersion() {
		return libraryVersion;
	}

	public static String fetchOaid(Context context) {
		return filterOaid(loadOaid(context));
	}

	/**
	 * Null, empty, or any value listed in invalidOaids becomes "", so callers only need an isEmpty
	 * check.
	 */
	public static String filterOaid(String oaid) {
		if (TextUtils.isEmpty(oaid)) {
			return "";
		}
		if (invalidOaids.contains(oaid)) {
			return "";
		}
		return oaid;
	}

	/**
	 * Tries up to retryCount times. An exception lowers the count and loops. A result that isn't
	 * accepted recurses with the lowered count and then returns. When the count reaches 0 it
	 * counts down initLatch, so loadOaid's wait ends before the two-second timeout. With a count
	 * of 2, for example, two exceptions in a row give 1, then 0, then the release.
	 */
	private static void initSdk(Context context, int retryCount) {
		while (true) {
			try {
				// 重试次数用尽时释放等待
				if (retryCount == 0) {
					initLatch.countDown();
					return;
				}
				String pem = readCertPem(context);
				boolean certExists = checkCert(context, pem);
				if (TextUtils.isEmpty(pem)) {
					resultCode = 0x65;
				} else if (!certExists) {
					resultCode = 0x66;
				} else {
					resultCode = 0x64;
				}
				// The version is guessed only when no native library loaded: no InitCert method
				// gives "1.0.25", and an InitCert method gives "1.0.30+". getErrorCode treats
				// "1.0.25" specially.
				if (TextUtils.isEmpty(libraryVersion)) {
					Method checkCertMethod = findCertMethod();
					if (checkCertMethod == null) {
						libraryVersion = "1.0.25";
					} else {
						libraryVersion = "1.0.30+";
					}
				}

				// Only the two fallback package layouts set libraryClass, so only they call
				// InitEntry before InitSdk.
				if (libraryClass != null) {
					Method initEntryMethod;
					initEntryMethod = libraryClass.getDeclaredMethod("InitEntry", Context.class);
					initEntryMethod.invoke(null, context);
				}
				// The proxy implements the listener interface, so InitSdk can deliver its result
				// through OnSupport, which sets oaid and releases initLatch.
				OaidInvocationHandler handler = new OaidInvocationHandler((byte) 0);

				Method initSdkMethod = mdidHelperClass.getDeclaredMethod("InitSdk", Context.class, boolean.class,
						supplierListenerClass);
				Object tempResult = initSdkMethod.invoke(null, context, true,
						Proxy.newProxyInstance(context.getClassLoader(), new Class[] { supplierListenerClass }, handler));
				// The return value is parsed from its string form; a non-numeric result throws and
				// counts as a failed try.
				initResult = Integer.parseInt(tempResult.toString());
				// Two result codes end the attempts; any other code spends one retry.
				if (initResult != 1008614 && initResult != 1008610) {
					retryCount--;
					initSdk(context, retryCount);
				}
				return;
			} catch (Throwable e) {
				e.getMessage();
				retryCount--;
			}
		}
	}

	/**
	 * Returns true only when a PEM is present, InitCert exists, and InitCert returns Boolean true.
	 * Reflection errors count as false.
	 */
	private static boolean checkCert(Context context, String pem) {
		boolean certExists = false;
		if (TextUtils.isEmpty(pem)) {
			return false;
		}
		Method checkCertMethod = null;
		checkCertMethod = findCertMethod();
		if (checkCertMethod == null) {
			return false;
		}
		Object tempResult = null;
		try {
			tempResult = checkCertMethod.invoke(null, context, pem);
		} catch (IllegalAccessException | InvocationTargetException e) {
		}
		if (tempResult instanceof Boolean) {
			certExists = (Boolean) tempResult;
		}
		return certExists;
	}

	/**
	 * Returns 1 only when init has started and a non-empty oaid is cached, and 3 otherwise. A
	 * value set through setOaid before init started still gives 3.
	 */
	public static int getStatus() {
		int status = 5;
		if (!initStarted.get()) {
			status = 3;
		} else if (TextUtils.isEmpty(oaid)) {
			status = 3;
		} else {
			status = 1;
		}
		return status;
	}

	/**
	 * Double-checked locking: the cached value is read without the lock and checked again inside
	 * it. Only the first caller runs initialization, holding the class lock for up to 2000 ms.
	 * Callers that reach the lock after it get "" even if oaid is set by then, because initStarted
	 * is checked first. Any Throwable also gives "".
	 */
	private static String loadOaid(Context context) {
		String empty = "";
		try {
			if (!TextUtils.isEmpty(oaid)) {
				return oaid;
			}
			synchronized (OaidHelper.class) {
				if (initStarted.get()) {
					return empty;
				} else {
					if (!TextUtils.isEmpty(oaid)) {
						return oaid;
					} else {
						initStarted.set(true);
						// Classes are resolved by reflection, so the app still runs without the
						// library. Three package layouts are tried in turn, and the two fallback
						// layouts also need the JLibrary class.
						try {
							mdidHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
						} catch (ClassNotFoundException e) {
							e.getMessage();
						}
						if (mdidHelperClass != null) {
							try {
								supplierListenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
								idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
							} catch (Exception e0) {
								try {
									supplierListenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
									idSupplierClass = Class.forName("com.bun.supplier.IdSupplier");
									libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
								} catch (Exception e1) {
									try {
										supplierListenerClass = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
										idSupplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
										libraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
									} catch (Exception e2) {
									}
								}
							}
						}
						// Without all three classes no init is attempted and "" is returned.
						// initStarted stays true, so no later call tries again.
						if (mdidHelperClass == null || supplierListenerClass == null || idSupplierClass == null) {
							return empty;
						}
						initLatch = new CountDownLatch(1);
						initSdk(context, 2);
						try {
							// Waits at most 2000 ms, and an interrupt is swallowed. On timeout the
							// current oaid, possibly "", is returned, and the callback may still
							// set it later.
							initLatch.await(2000, TimeUnit.MILLISECONDS);
						} catch (InterruptedException e) {
						}
						return oaid;
					}
				}
			}
		} catch (Throwable e) {
		}
		return empty;
	}

	/**
	 * Stores the value as given; invalid values are filtered on read by fetchOaid.
	 */
	public static String setOaid(String oaid) {
		OaidHelper.oaid = oaid;
		return oaid;
	}

	/**
	 * Gives 101 before init starts, and resultCode after that. For any libraryVersion other than
	 * "1.0.25", a code other than 100 is returned directly. Otherwise it returns 0 if an OAID is
	 * cached, or the raw initResult if not. For example, version "1.0.30" with resultCode 0x64
	 * (100) and a cached OAID gives 0.
	 */
	public static int getErrorCode() {
		int errorCode;

		errorCode = !initStarted.get() ? 101 : resultCode;
		if ((!("1.0.25".equals(libraryVersion))) && errorCode != 100) {
			return errorCode;
		}
		if (getStatus() == 1) {
			return 0;
		}
		return initResult;
	}

	/**
	 * Reads the asset named after the package plus ".cert.pem" line by line, adding back a '\n'
	 * after each line; a missing asset gives "".
	 */
	private static String readCertPem(Context context) {
		InputStream is = null;
		String empty = "";
		try {
			String name = context.getPackageName() + ".cert.pem";
			is = context.getAssets().open(name);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			StringBuilder builder = new StringBuilder();
			while ((line = br.readLine()) != null) {
				builder.append(line).append('\n');
			}
			return builder.toString();
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(is);
		}
		return empty;
	}

	public static Class getIdSupplierClass() {
		return idSupplierClass;
	}

	public static String getOaid() {
		return oaid;
	}

	public static CountDownLatch getInitLatch() {
		return initLatch;
	}

	static {
		invalidOaids.add("00000000-0000-0000-0000-000000000000");
		invalidOaids.add("00000000000000000000000000000000");
		loaderLibs.add(new KeyValuePair("1.0.30", "msaoaidsec"));
		loaderLibs.add(new KeyValuePair("1.0.29", "nllvm1632808251147706677"));
		loaderLibs.add(new KeyValuePair("1.0.27", "nllvm1630571663641560568"));
		loaderLibs.add(new KeyValuePair("1.0.26", "nllvm1623827671"));
		// Runs when the class loads, so the first use of OaidHelper tries to load a native
		// library.
		loadLibrary();
	}

	private OaidHelper() {
	}

	/**
	 * Stops at the first library that loads and records its version. If none loads, libraryVersion
	 * stays null and initSdk guesses it later.
	 */
	private static void loadLibrary() {
		Iterator it = loaderLibs.iterator();

		while (it.hasNext()) {
			KeyValuePair pair = (KeyValuePair) it.next();
			try {
				System.loadLibrary(pair.getValue());
				libraryVersion = pair.getKey();
				return;
			} catch (Throwable e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Callers reach this only after loadOaid has resolved mdidHelperClass. A null class would
	 * throw NullPointerException, which the NoSuchMethodException catch does not cover.
	 */
	private static Method findCertMethod() {
		Method checkCertMethod = null;
		try {
			checkCertMethod = mdidHelperClass.getDeclaredMethod("InitCert", Context.class, String.class);
		} catch (NoSuchMethodException e) {
		}
		return checkCertMethod;
	}

	/**
	 * Invocation handler behind the listener proxy. It acts only on a method named OnSupport,
	 * ignoring case, and returns null for every other method.
	 */
	public static final class OaidInvocationHandler implements InvocationHandler {
		private OaidInvocationHandler() {
		}

		@Override
		public final Object invoke(Object proxy, Method method, Object[] args) {
			try {
				if (!("OnSupport".equalsIgnoreCase(method.getName()))) {
					return null;
				}
				Method oaidGetter = OaidHelper.getIdSupplierClass().getDeclaredMethod("getOAID");
				// The supplier is read from the second argument when there are two or more
				// arguments, and from the first otherwise.
				if (args.length > 1) {
					OaidHelper.setOaid((String) oaidGetter.invoke(args[1]));
				} else if (args.length > 0) {
					OaidHelper.setOaid((String) oaidGetter.invoke(args[0]));
				}
			} catch (Throwable e) {
				e.getMessage();
			} finally {
				OaidHelper.getOaid();
				// Every OnSupport call counts down the latch, whether or not reading the OAID
				// succeeded, so loadOaid stops waiting.
				OaidHelper.getInitLatch().countDown();
			}
			return null;
		}

		/**
		 * Public constructor taking a byte that is ignored; initSdk creates the handler through
		 * it.
		 */
		public OaidInvocationHandler(byte unused) {
			this();
		}

	}
}
