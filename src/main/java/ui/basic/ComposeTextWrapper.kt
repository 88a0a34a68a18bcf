package ui.basic
