/*
 * Resolves a URL's host with InetAddress.getByName. The lookup runs inline, or on its own thread
 * bounded by a timeout. When no address is found, SdkTimeoutException is thrown.
 */
package com.sdk.engine.net.dns;

import com.sdk.engine.log2.Logger;
import com.sdk.engine.net.exception.SdkTimeoutException;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

public final class DnsLookup {

    /**
     * Resolves the host of the URL, waiting at most the given time when it is positive.
     */
    public static InetAddress resolveHost(URL url, long timeout) throws SdkTimeoutException {
        DnsLookup.DnsResolver resolver = new DnsLookup.DnsResolver(url.getHost());
        // With a positive timeout, join waits at most that many milliseconds. The lookup thread is
        // not stopped, so it may finish later, and its result is then not read.
        if (timeout > 0L) {
            Thread dnsResolverThread = new Thread(resolver);
            dnsResolverThread.start();

            try {
                dnsResolverThread.join(timeout);
            } catch (InterruptedException e) {
                Logger.warnThrowable("DNS lookup interrupted", e);
                // An interrupt returns null instead of throwing, so callers must handle a null
                // address as well as the exception.
                return null;
            }
        } else {
            resolver.run();
        }

        // A null address covers both a timeout and an UnknownHostException, because the resolver
        // stores a result only on success.
        InetAddress resolverAddr = resolver.getAddress();
        if (resolverAddr == null) {
            throw new SdkTimeoutException("Resolve Host IP Timedout");
        } else {

            url.getHost();
            resolverAddr.getHostAddress();
            return resolverAddr;
        }
    }

    public static final class DnsResolver implements Runnable {
        private final String host;
        private InetAddress address;

        public DnsResolver(String host) {
            this.host = host;
        }

        /**
         * The setter and getter are synchronized, so an address written on the lookup thread is
         * visible to the thread that reads it.
         */
        private synchronized void setAddress(InetAddress address) {
            this.address = address;
        }

        public final synchronized InetAddress getAddress() {
            return this.address;
        }

        @Override
        public final void run() {
            try {
                this.setAddress(InetAddress.getByName(this.host));
            } catch (UnknownHostException e) {
                Logger.debugWithThrowable("URLUtil", "DNSResolver Runnable run  meets exception", e);
            }

        }
    }
}
