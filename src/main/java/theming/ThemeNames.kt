package theming

// The name ThemeResolver imports.

typealias ThemeProvider = app.theme.ThemeProvider
