package app.wall

/** Base of the callbacks handed to the install-attribution SDK. */
abstract class IntegralWallCallback
