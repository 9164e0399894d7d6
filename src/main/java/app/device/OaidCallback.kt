package app.device

/** The device-id getter that takes the OAID result: the AppVP-built role of OaidProvider. */
typealias OaidCallback = app.device.OaidProvider
