/*
 * Declares a mixin targeting PokemonEntity; having no members, it alters nothing.
 */
package wild.extras.mixin;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PokemonEntity.class)
public class PokemonEntityMixin {
}
