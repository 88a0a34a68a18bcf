package app.ui.me
