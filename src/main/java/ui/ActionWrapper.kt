package ui

/** 把无参 Unit 动作适配为 kotlin.jvm.functions.Function0 */
internal val ActionWrapper: (() -> Unit) -> () -> Unit = { action -> { action() } }
