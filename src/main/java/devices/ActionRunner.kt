package devices

/** 把无参 Unit 动作适配为 kotlin.jvm.functions.Function0 */
internal val ActionRunner: (() -> Unit) -> () -> Unit = { action -> { action() } }
