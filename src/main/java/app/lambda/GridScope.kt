package app.lambda

// The receiver of GridLayout's content
object GridScope
