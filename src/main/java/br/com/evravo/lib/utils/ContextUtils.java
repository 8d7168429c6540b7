/*
 * Reads the client address of the HTTP request bound to the current thread; outside a request,
 * Spring throws IllegalStateException.
 */
package br.com.evravo.lib.utils;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public final class ContextUtils {

    public static String getIP() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getRemoteAddr();
    }
}
