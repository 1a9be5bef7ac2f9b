package app.oaid

object DomainConfig {
    var appDomain = "app.example"
    var communityDomain = "community.example"
}
