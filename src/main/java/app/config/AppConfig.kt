package app.config

/** App-wide settings: which install-attribution SDK reads the install data (1: the install session, else OpenInstall). */
object AppConfig {
    var installSdkType: Int = 1
}
