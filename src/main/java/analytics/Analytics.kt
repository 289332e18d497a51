package analytics

typealias Analytics = app.analytics.AnalyticsTracker
