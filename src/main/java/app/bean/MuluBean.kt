/*
 * Groups a list of MuluItem entries with one shared MuluConfig.
 */
package app.bean

data class MuluBean(val list:List<MuluItem>,val config:MuluConfig)
