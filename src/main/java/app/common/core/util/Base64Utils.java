package app.common.core.util;

/**
 * Other name of app.util.Base64Utils; encode(byte[]) is inherited from it.
 */
public class Base64Utils extends app.util.Base64Utils {
}
