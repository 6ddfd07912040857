// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the SDK stand-ins helper (AndroidAutoSize).
package me.jessyan.autosize.internal

interface CustomAdapt
