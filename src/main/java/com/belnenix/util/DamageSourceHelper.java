/*
 * Builds damage sources for three attack kinds by resolving registry keys in the belnenix
 * namespace from the world's registry. It also turns a damage source back into a translatable
 * death message. The create methods and getDeathMessage share the same id constants. The builders
 * use them as key paths, while getDeathMessage matches them as substrings of method_5525. It falls
 * back to death.attack.belnenix.generic when none matches.
 */
package com.belnenix.util;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * 伤害来源助手类
 */
public class DamageSourceHelper {
    
    /**
     * These ids serve twice: as registry paths under the "belnenix" namespace and as the
     * substrings getDeathMessage looks for. Renaming one changes both lookups.
     */
    private static final String WIND_BOLT = "wind_bolt";
    private static final String AREA_BURST = "area_burst";
    private static final String BLADE_CHARGE = "blade_charge";
    
    /**
     * Only this builder passes a separate source entity ahead of attacker to the class_1282
     * constructor. The area-burst and blade-charge builders pass attacker alone.
     */
    public static class_1282 createWindBoltDamage(class_1937 world, class_1297 source, class_1297 attacker) {
        // The same registry key field_42534 both selects the registry and scopes the class_5321
        // key. The entry found is the one whose id is belnenix plus the constant.
        return new class_1282(
                world.method_30349()
                        .method_30530(class_7924.field_42534)
                        .method_40290(class_5321.method_29179(class_7924.field_42534,
                                class_2960.method_60655("belnenix", WIND_BOLT))),
                source,
                attacker
        );
    }

    public static class_1282 createAreaBurstDamage(class_1937 world, class_1297 attacker) {
        return new class_1282(
                world.method_30349()
                        .method_30530(class_7924.field_42534)
                        .method_40290(class_5321.method_29179(class_7924.field_42534,
                                class_2960.method_60655("belnenix", AREA_BURST))),
                attacker
        );
    }
    
    public static class_1282 createBladeChargeDamage(class_1937 world, class_1297 attacker) {
        return new class_1282(
                world.method_30349()
                        .method_30530(class_7924.field_42534)
                        .method_40290(class_5321.method_29179(class_7924.field_42534,
                                class_2960.method_60655("belnenix", BLADE_CHARGE))),
                attacker
        );
    }
    
    /**
     * Names come from method_5797 when method_16914 is true, otherwise from method_5477 (a
     * player's own name). A null method_5529 gives the literal "某人" as attackerName.
     */
    public static class_2561 getDeathMessage(class_1297 killed, class_1282 source) {
        class_1297 attacker = source.method_5529();
        // The killed entity's name follows the same method_16914 rule that the Javadoc gives for
        // the attacker.
        String killedName = killed.method_16914() ?
                killed.method_5797().getString() :
                killed.method_5477().getString();
        String attackerName = attacker != null ?
                (attacker.method_16914() ?
                        attacker.method_5797().getString() :
                        attacker.method_5477().getString()) :
                "某人";
        
        // Matching uses contains, checked in the order wind_bolt, area_burst, blade_charge, and
        // the first hit wins. For example, a string containing both wind_bolt and blade_charge
        // yields the wind_bolt message.
        if (source.method_5525().contains(WIND_BOLT)) {
            return class_2561.method_43469("death.attack.belnenix.wind_bolt",
                    killedName, attackerName);
        } else if (source.method_5525().contains(AREA_BURST)) {
            return class_2561.method_43469("death.attack.belnenix.area_burst",
                    killedName, attackerName);
        } else if (source.method_5525().contains(BLADE_CHARGE)) {
            return class_2561.method_43469("death.attack.belnenix.blade_charge",
                    killedName, attackerName);
        }
        
        // A string containing none of the three ids still gets a message, with the same two
        // arguments: killed name first, then attacker name.
        return class_2561.method_43469("death.attack.belnenix.generic",
                killedName, attackerName);
    }
}
