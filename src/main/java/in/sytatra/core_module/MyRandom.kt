package `in`.sytatra.core_module
