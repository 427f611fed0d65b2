package locale

/**
 * <P>应用语言：跟随系统、简体中文、英文</P>
 * <P>[code] 是保存到语言设置里的值，[value] 与它相同（两种叫法都有调用方）</P>
 */
enum class Language(val code: String) {
    /** <P>跟随系统语言</P> */
    DEFAULT("default"),

    /** <P>简体中文</P> */
    CHINESE("zh"),

    /** <P>英文</P> */
    ENGLISH("en");

    /** <P>保存到语言设置里的值，同 [code]</P> */
    val value: String
        get() = code
}
