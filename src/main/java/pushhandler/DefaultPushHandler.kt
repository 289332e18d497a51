package pushhandler

// The push handler App hands to PushTokenManager
class DefaultPushHandler
