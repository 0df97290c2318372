package `in`.obbelio.customwidget.util
