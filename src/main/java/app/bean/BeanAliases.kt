package app.bean

// The names the callers use for beans that already exist under another name.
typealias ItemInfo = TxpyBean
/**
 * An alias adds no type: each name is the same class as its target.
 */
typealias ShowBtnState = SztpyShowBtnZm
typealias LevelGridItem = LevelGridView
typealias TitleList = KbpdBean
typealias ItemPair = KbpdItem
typealias TaskList = TaskListBean
typealias TabBean = Tab3Bean
typealias RootUrl = Kbpy
typealias TouchItem = KbddTouchItem
typealias ListConfig = MuluBean
