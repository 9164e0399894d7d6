/*
 * Declares seven empty classes with no members, each of them only a class name.
 */
package com.jaldarex.privatehour.feature.home.icon_replacement

/*
 * 桌面图标别名：每个类名对应清单里的一个 <activity-alias>，切换图标时按类名启用/停用。
 */
class MainLogoActivityJSD

class LogoOneActivityJSD

class LogoTwoActivityJSD

class LogoThreeActivityJSD

class LogoFourActivityJSD

class LogoFiveActivityJSD

class LogoSixActivityJSD
