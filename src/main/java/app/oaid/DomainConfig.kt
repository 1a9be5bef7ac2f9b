/*
 * Mutable domain names, exposed to Java callers as plain static fields.
 */
package app.oaid

object DomainConfig {
    @JvmField var appDomain = "app.example"
    @JvmField var communityDomain = "community.example"
}
