/*
 * One shared instance, signInApi, stands for the sign-in API.
 */
package authapi;

/** The sign-in API. */
public final class AuthApis {
    public static final AuthApis signInApi = new AuthApis();
}
