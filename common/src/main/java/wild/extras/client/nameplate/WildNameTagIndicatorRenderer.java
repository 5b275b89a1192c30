/*
 * Draws extra icons beside the floating name label of Pokémon entities and builds the label text
 * those icons sit next to. render and renderShinyIndicatorOnly each filter the entity, place the
 * pose above it with the same distance-based math, and then draw. render lays out mark and
 * hidden-ability indicators on either side of the width of buildDisplayLabel, while
 * renderShinyIndicatorOnly draws one shiny texture left of the text it is given. The label
 * builders join inline font glyphs (shiny, mega, caught, type or tera, gender) around the name,
 * each gated by a client config switch.
 */
package wild.extras.client.nameplate;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.settings.ServerSettings;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_757;
import net.minecraft.class_765;

import org.joml.Matrix4f;

import wild.extras.CobblemonWildExtras;
import wild.extras.client.WildExtrasClientConfig;

public final class WildNameTagIndicatorRenderer {

    /**
     * Shown instead of the name when the species has no Pokédex progress and the Cobblemon config
     * hides unknown names.
     */
    private static final String HIDDEN_NAME = "???";
    /**
     * Custom font that every inline glyph in the label is styled with; the glyph strings below
     * only resolve to icons through this font.
     */
    private static final class_2960 LABEL_ICON_FONT = class_2960.method_60655(CobblemonWildExtras.MOD_ID, "label_icons");
    private static final String CAUGHT_GLYPH = "\uE000";
    /**
     * Indexed by ElementalType.getTextureXMultiplier in typeGlyphFor, so order and length (18)
     * must match that index and FLAT_TYPE_GLYPHS.
     */
    private static final String[] TYPE_GLYPHS = new String[]{
            "\uE001", "\uE002", "\uE003", "\uE004", "\uE005", "\uE006",
            "\uE007", "\uE008", "\uE009", "\uE00A", "\uE00B", "\uE00C",
            "\uE00D", "\uE00E", "\uE00F", "\uE010", "\uE011", "\uE012"
    };
    /**
     * Flat-style counterpart of TYPE_GLYPHS with the same indexing; teraGlyphForAspect reuses
     * these same code points for its flat tera icons.
     */
    private static final String[] FLAT_TYPE_GLYPHS = new String[]{
            "\uE200", "\uE201", "\uE202", "\uE203", "\uE204", "\uE205",
            "\uE206", "\uE207", "\uE208", "\uE209", "\uE20A", "\uE20B",
            "\uE20C", "\uE20D", "\uE20E", "\uE20F", "\uE210", "\uE211"
    };
    /**
     * Horizontal spacing, in label units, between the label edge and the first indicator and
     * between neighbouring indicators.
     */
    private static final float INDICATOR_GAP = 3.0F;
    private static final float INDICATOR_Y = 1.0F;
    /**
     * Packs the highest light levels (15, 15) so text indicators are not darkened by the
     * surroundings.
     */
    private static final int PACKED_LIGHT = class_765.method_23687(15, 15);
    /**
     * Passed as the text color of the "HA" indicator.
     */
    private static final int HIDDEN_ABILITY_COLOR = -2782209;

    private WildNameTagIndicatorRenderer() {
    }

    /**
     * Wild Pokémon must be battleable by the local player and pass the server and Pokédex label
     * rules; non-wild ones skip those checks. Nothing is drawn for an invisible entity or when no
     * indicator is enabled.
     */
    public static void render(PokemonEntity entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && !entity.method_5767()) {
            Pokemon pokemon = entity.getPokemon();
            if (pokemon.isWild()) {
                // Mirrors the conditions under which the name label itself is shown for wild
                // Pokémon, so indicators never float beside a missing label.
                if (!entity.canBattle(client.field_1724) || !ServerSettings.INSTANCE.getDisplayEntityNameLabel()) {
                    return;
                }

                PokedexEntryProgress knowledge = CobblemonClient.INSTANCE.getClientPokedexData().getKnowledgeForSpecies(pokemon.getSpecies().getResourceIdentifier());
                if (knowledge == PokedexEntryProgress.NONE && !Cobblemon.config.getDisplayNameForUnknownPokemon()) {
                    return;
                }
            }

            List<NameTagIndicator> leftIndicators = new ArrayList<>();
            List<NameTagIndicator> rightIndicators = new ArrayList<>();
            addMarkIndicator(leftIndicators, pokemon.getActiveMark());
            addHiddenAbilityIndicator(rightIndicators, entity, pokemon);
            // Returning here skips the distance and width work when no indicator applies.
            if (leftIndicators.isEmpty() && rightIndicators.isEmpty()) {
                return;
            }

            double distanceSquared = client.method_1561().method_23168(entity);
            // 4096 is 64 squared, so entities more than 64 units from the camera get no
            // indicators.
            if (distanceSquared > 4096.0) {
                return;
            }

            // Measures the full label including the level text, so the side indicators clear the
            // whole visible label rather than only the name.
            float labelWidth = client.field_1772.method_27525(buildDisplayLabel(entity, text));
            // The mapped distance is clamped to 0.65..1.5; growth then feeds both rawInterp and
            // cameraOffset.
            double growth = Math.min(1.5, Math.max(0.65, class_3532.method_32854(distanceSquared, -16.0, 96.0, 0.0, 1.0)));
            double rawInterp = class_3532.method_32854(growth, 0.65, 1.5, 0.0, 1.0);
            // sizeInterp runs from 0.5 to 1.0 and offsetScale from 0.0 to 1.0 as rawInterp goes
            // from 0 to 1.
            double sizeInterp = class_3532.method_16436(rawInterp, 0.5, 1.0);
            double offsetScale = class_3532.method_16436(rawInterp, 0.0, 1.0);
            double distance = Math.sqrt(distanceSquared);
            // closeGuard is 1 within 1.5 units, 0 beyond 6 units and linear between; for example
            // distance 3.75 gives 1 - 0.5 = 0.5, adding 0.175 to nametagHeight and 0.15 to
            // cameraOffset.
            double closeGuard = 1.0 - class_3532.method_15350((distance - 1.5) / 4.5, 0.0, 1.0);
            float nametagHeight = (float) entity.method_5829().method_17940() + 0.65F + (float) (closeGuard * 0.35);
            double cameraOffset = growth + offsetScale + 0.12 + closeGuard * 0.3;
            double verticalCloseBoost = offsetScale / 2.0 + closeGuard * 0.12;
            // Shrinks the indicators by up to 8% when the camera is very close (closeGuard = 1
            // gives a factor of 0.92).
            float adjustedSizeInterp = (float) (sizeInterp * (1.0 - closeGuard * 0.08));
            // Every transform below is local to this call and is undone by the matching call at
            // the end of the method.
            matrices.method_22903();
            matrices.method_22904(0.0, nametagHeight, 0.0);
            // Rotates by the camera orientation so the indicators face the viewer, then the next
            // translation moves them along the view direction by cameraOffset.
            matrices.method_22907(client.method_1561().method_24197());
            matrices.method_22904(0.0, verticalCloseBoost, -cameraOffset);
            // The negative Y factor flips the vertical axis so indicator coordinates match text
            // space, where y grows downward; 0.025 scales font units to world size.
            matrices.method_22905(0.025F * adjustedSizeInterp, -0.025F * adjustedSizeInterp, adjustedSizeInterp);
            Matrix4f matrix = matrices.method_23760().method_23761();
            // Starts just outside the left edge of the label; with labelWidth 40 this is -20 - 3 =
            // -23.
            float leftX = -labelWidth / 2.0F - INDICATOR_GAP;

            for (NameTagIndicator indicator : leftIndicators) {
                // Subtracting the advance before drawing puts each indicator's right edge at the
                // previous position, so an 8-wide mark starting from -23 is drawn from -31 to -23.
                leftX -= indicator.advanceWidth(client);
                indicator.render(client, matrix, vertexConsumers, leftX, INDICATOR_Y);
                leftX -= INDICATOR_GAP;
            }

            // Right indicators start at the label's right edge plus the gap and are drawn first,
            // then the cursor moves past their width plus another gap.
            float rightX = labelWidth / 2.0F + INDICATOR_GAP;

            for (NameTagIndicator indicator : rightIndicators) {
                indicator.render(client, matrix, vertexConsumers, rightX, INDICATOR_Y);
                rightX += indicator.width(client) + INDICATOR_GAP;
            }

            matrices.method_22909();
        }
    }

    /**
     * Uses the same filters and placement math as render but draws only the shiny texture,
     * measured against the raw text instead of buildDisplayLabel, and only when the shiny
     * indicator is enabled and the Pokémon is shiny.
     */
    public static void renderShinyIndicatorOnly(PokemonEntity entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && !entity.method_5767()) {
            Pokemon pokemon = entity.getPokemon();
            if (!WildExtrasClientConfig.isShinyIndicatorEnabled() || !pokemon.getShiny()) {
                return;
            }

            double distanceSquared = client.method_1561().method_23168(entity);
            if (distanceSquared > 4096.0) {
                return;
            }

            float labelWidth = client.field_1772.method_27525(text);
            double growth = Math.min(1.5, Math.max(0.65, class_3532.method_32854(distanceSquared, -16.0, 96.0, 0.0, 1.0)));
            double rawInterp = class_3532.method_32854(growth, 0.65, 1.5, 0.0, 1.0);
            double sizeInterp = class_3532.method_16436(rawInterp, 0.5, 1.0);
            double offsetScale = class_3532.method_16436(rawInterp, 0.0, 1.0);
            double distance = Math.sqrt(distanceSquared);
            double closeGuard = 1.0 - class_3532.method_15350((distance - 1.5) / 4.5, 0.0, 1.0);
            float nametagHeight = (float) entity.method_5829().method_17940() + 0.65F + (float) (closeGuard * 0.35);
            double cameraOffset = growth + offsetScale + 0.12 + closeGuard * 0.3;
            double verticalCloseBoost = offsetScale / 2.0 + closeGuard * 0.12;
            float adjustedSizeInterp = (float) (sizeInterp * (1.0 - closeGuard * 0.08));
            matrices.method_22903();
            matrices.method_22904(0.0, nametagHeight, 0.0);
            matrices.method_22907(client.method_1561().method_24197());
            matrices.method_22904(0.0, verticalCloseBoost, -cameraOffset);
            matrices.method_22905(0.025F * adjustedSizeInterp, -0.025F * adjustedSizeInterp, adjustedSizeInterp);
            Matrix4f matrix = matrices.method_23760().method_23761();
            class_2960 shinyIcon = class_2960.method_60655("cobblemon", "textures/gui/summary/icon_shiny.png");
            float leftX = -labelWidth / 2.0F - INDICATOR_GAP;
            // Shifting by the 8-unit width makes the icon's right edge sit at leftX, one gap left
            // of the text.
            renderIndicatorQuad(matrix, shinyIcon, leftX - 8.0F, -1.0F, 8.0F, 8.0F);
            matrices.method_22909();
        }
    }

    /**
     * A null active mark adds nothing; the mark texture is drawn 8 by 8.
     */
    private static void addMarkIndicator(List<NameTagIndicator> indicators, Mark activeMark) {
        if (WildExtrasClientConfig.isMarkIndicatorEnabled() && activeMark != null) {
            indicators.add(new TextureIndicator(activeMark.getTexture(), 8.0F, 8.0F));
        }

    }

    /**
     * Adds a text indicator reading "HA"; its zero yOffset keeps it on the shared INDICATOR_Y
     * baseline.
     */
    private static void addHiddenAbilityIndicator(List<NameTagIndicator> indicators, PokemonEntity entity, Pokemon pokemon) {
        if (WildExtrasClientConfig.isHiddenAbilityIndicatorEnabled() && hasHiddenAbilityIndicator(entity, pokemon)) {
            indicators.add(new TextIndicator(class_2561.method_43470("HA"), HIDDEN_ABILITY_COLOR, 0.0F));
        }

    }

    /**
     * Appends the localized level after the base label when the server allows level labels and the
     * level is positive; the separating space is added only when the label already has text.
     */
    public static class_5250 buildDisplayLabel(PokemonEntity entity, class_2561 text) {
        PokedexEntryProgress knowledge = CobblemonClient.INSTANCE.getClientPokedexData().getKnowledgeForSpecies(entity.getPokemon().getSpecies().getResourceIdentifier());
        class_5250 label = buildBaseDisplayLabel(entity, text, knowledge);
        if (ServerSettings.INSTANCE.getDisplayEntityLevelLabel() && entity.labelLevel() > 0) {
            if (!label.getString().isEmpty()) {
                label.method_27693(" ");
            }

            label.method_10852(class_2561.method_43469("cobblemon.label.lv", entity.labelLevel()));
        }

        return label;
    }

    /**
     * Public entry point that looks up Pokédex knowledge itself before delegating to the
     * three-argument builder.
     */
    public static class_5250 buildBaseDisplayLabel(PokemonEntity entity, class_2561 text) {
        PokedexEntryProgress knowledge = CobblemonClient.INSTANCE.getClientPokedexData().getKnowledgeForSpecies(entity.getPokemon().getSpecies().getResourceIdentifier());
        return buildBaseDisplayLabel(entity, text, knowledge);
    }

    /**
     * Assembles, in order: shiny, mega and caught glyphs, the name (or HIDDEN_NAME), type or tera
     * glyphs, then a space and the gender symbol when one applies.
     */
    private static class_5250 buildBaseDisplayLabel(PokemonEntity entity, class_2561 text, PokedexEntryProgress knowledge) {
        class_5250 name = knowledge == PokedexEntryProgress.NONE && !Cobblemon.config.getDisplayNameForUnknownPokemon() ? class_2561.method_43470(HIDDEN_NAME) : text.method_27661();
        class_5250 label = class_2561.method_43473();
        if (WildExtrasClientConfig.isShinyIndicatorEnabled() && entity.getPokemon().getShiny()) {
            label.method_10852(iconGlyph("\uE113"));
        }

        // The loaded-mod check runs before isMegaEvolved, so the persistent data is read only when
        // that mod is present.
        if (WildExtrasClientConfig.isMegaIndicatorEnabled() && CobblemonWildExtras.isMegaShowdownLoaded() && isMegaEvolved(entity.getPokemon())) {
            label.method_10852(iconGlyph("\uE114"));
        }

        // Only CAUGHT progress shows this glyph; other known states show nothing here.
        if (WildExtrasClientConfig.isCaughtIndicatorEnabled() && knowledge == PokedexEntryProgress.CAUGHT) {
            label.method_10852(iconGlyph(CAUGHT_GLYPH));
        }

        label.method_10852(name);
        appendInlineTypeOrTeraIcons(label, entity, entity.getPokemon());
        if (WildExtrasClientConfig.isGenderIndicatorEnabled()) {
            // Genders other than male and female yield null, so no space or symbol is appended for
            // them.
            class_2561 genderText = getInlineGenderComponent(entity.getPokemon().getGender());
            if (genderText != null) {
                label.method_27693(" ");
                label.method_10852(genderText);
            }
        }

        return label;
    }

    private static boolean isMegaEvolved(Pokemon pokemon) {
        // Reads the boolean "is_mega" flag from the Pokémon's persistent data.
        return pokemon.getPersistentData().method_10577("is_mega");
    }

    private static boolean hasHiddenAbilityIndicator(PokemonEntity entity, Pokemon pokemon) {
        // Checks the entity's aspects, then the Pokémon's aspects, and only then the slower scan
        // of the form's ability list.
        return entity.getAspects().contains(CobblemonWildExtras.HIDDEN_ABILITY_ASPECT) || pokemon.getAspects().contains(CobblemonWildExtras.HIDDEN_ABILITY_ASPECT) || isHiddenAbilityFallback(pokemon);
    }

    private static class_2561 getInlineGenderComponent(Gender gender) {
        return switch (gender) {
            // Male gets the ♂ symbol and female the ♀ symbol, each with its own formatting color.
            case MALE -> class_2561.method_43470("\u2642").method_27692(class_124.field_1078);
            case FEMALE -> class_2561.method_43470("\u2640").method_27692(class_124.field_1061);
            default -> null;
        };
    }

    /**
     * Returns true when the current ability's name equals the template name of any HiddenAbility
     * in the form's ability mapping; a Pokémon with no ability returns false.
     */
    private static boolean isHiddenAbilityFallback(Pokemon pokemon) {
        if (pokemon.getAbility() == null) {
            return false;
        } else {
            String currentAbilityName = pokemon.getAbility().getName();

            for (List<?> abilities : pokemon.getForm().getAbilities().getMapping().values()) {
                for (Object ability : abilities) {
                    if (ability instanceof HiddenAbility hiddenAbility && hiddenAbility.getTemplate().getName().equals(currentAbilityName)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Returns the first "msd:tera_" aspect found, looking at the entity's aspects before the
     * Pokémon's, or null when neither has one.
     */
    private static String getWildTeraAspect(PokemonEntity entity, Pokemon pokemon) {
        for (String aspect : entity.getAspects()) {
            if (aspect.startsWith("msd:tera_")) {
                return aspect;
            }
        }

        for (String aspect : pokemon.getAspects()) {
            if (aspect.startsWith("msd:tera_")) {
                return aspect;
            }
        }

        return null;
    }

    /**
     * Tera and type icons are exclusive: once the tera indicator is on and a tera aspect exists,
     * type icons are skipped even when the tera id has no glyph.
     */
    private static void appendInlineTypeOrTeraIcons(class_5250 label, PokemonEntity entity, Pokemon pokemon) {
        String teraAspect = getWildTeraAspect(entity, pokemon);
        if (WildExtrasClientConfig.isWildTeraIndicatorEnabled() && teraAspect != null) {
            String teraGlyph = teraGlyphForAspect(teraAspect);
            if (teraGlyph != null) {
                label.method_10852(iconGlyph(teraGlyph));
            }

        } else {
            if (!WildExtrasClientConfig.isWildTypeIndicatorEnabled()) {
                return;
            }

            // The secondary type glyph is added only when a secondary type exists.
            label.method_10852(iconGlyph(typeGlyphFor(pokemon.getPrimaryType())));
            if (pokemon.getSecondaryType() != null) {
                label.method_10852(iconGlyph(typeGlyphFor(pokemon.getSecondaryType())));
            }

        }
    }

    private static class_5250 iconGlyph(String glyph) {
        // Styling the text with LABEL_ICON_FONT is what turns the private-use characters into
        // icons.
        return class_2561.method_43470(glyph).method_27694((style) -> style.method_27704(LABEL_ICON_FONT));
    }

    private static String typeGlyphFor(ElementalType type) {
        // An index outside 0..17 yields an empty string, so the appended component shows nothing
        // rather than throwing.
        int index = type.getTextureXMultiplier();
        if (index >= 0 && index < TYPE_GLYPHS.length) {
            return WildExtrasClientConfig.getTypeIconStyle() == WildExtrasClientConfig.TypeIconStyle.FLAT ? FLAT_TYPE_GLYPHS[index] : TYPE_GLYPHS[index];
        } else {
            return "";
        }
    }

    /**
     * Strips the "msd:tera_" prefix and maps the remaining id to a glyph in the chosen style;
     * "stellar" has a single glyph for both styles and unknown ids return null.
     */
    private static String teraGlyphForAspect(String teraAspect) {
        String teraId = teraAspect.substring("msd:tera_".length());
        boolean useFlat = WildExtrasClientConfig.getTypeIconStyle() == WildExtrasClientConfig.TypeIconStyle.FLAT;
        return switch (teraId) {
            case "normal" -> useFlat ? "\uE200" : "\uE100";
            case "fire" -> useFlat ? "\uE201" : "\uE101";
            case "water" -> useFlat ? "\uE202" : "\uE102";
            case "grass" -> useFlat ? "\uE203" : "\uE103";
            case "electric" -> useFlat ? "\uE204" : "\uE104";
            case "ice" -> useFlat ? "\uE205" : "\uE105";
            case "fighting" -> useFlat ? "\uE206" : "\uE106";
            case "poison" -> useFlat ? "\uE207" : "\uE107";
            case "ground" -> useFlat ? "\uE208" : "\uE108";
            case "flying" -> useFlat ? "\uE209" : "\uE109";
            case "psychic" -> useFlat ? "\uE20A" : "\uE10A";
            case "bug" -> useFlat ? "\uE20B" : "\uE10B";
            case "rock" -> useFlat ? "\uE20C" : "\uE10C";
            case "ghost" -> useFlat ? "\uE20D" : "\uE10D";
            case "dragon" -> useFlat ? "\uE20E" : "\uE10E";
            case "dark" -> useFlat ? "\uE20F" : "\uE10F";
            case "steel" -> useFlat ? "\uE210" : "\uE110";
            case "fairy" -> useFlat ? "\uE211" : "\uE111";
            case "stellar" -> "\uE112";
            default -> null;
        };
    }

    /**
     * Draws the whole texture by passing the full 0..1 UV range.
     */
    private static void renderIndicatorQuad(Matrix4f matrix, class_2960 texture, float x, float y, float width, float height) {
        renderIndicatorQuad(matrix, texture, x, y, width, height, 0.0F, 1.0F, 0.0F, 1.0F);
    }

    /**
     * Draws one textured quad straight away with alpha blending, then turns blending off and
     * resets the shader color so later draws are unaffected.
     */
    private static void renderIndicatorQuad(Matrix4f matrix, class_2960 texture, float x, float y, float width, float height, float minU, float maxU, float minV, float maxV) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // This explicit source-alpha blend function is the one in effect for the quad, replacing
        // the default set just before.
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
        // minV is tied to y and maxV to y + height, so under the flipped Y axis the texture
        // appears upright.
        buffer.method_22918(matrix, x, y + height, 0.0F).method_22913(minU, maxV);
        buffer.method_22918(matrix, x + width, y + height, 0.0F).method_22913(maxU, maxV);
        buffer.method_22918(matrix, x + width, y, 0.0F).method_22913(maxU, minV);
        buffer.method_22918(matrix, x, y, 0.0F).method_22913(minU, minV);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Common shape for side indicators; render receives the left edge x in label units.
     */
    private interface NameTagIndicator {
        float width(class_310 client);

        /**
         * Lets an indicator reserve a left-side advance different from its drawn width; by default
         * they are equal.
         */
        default float advanceWidth(class_310 client) {
            return this.width(client);
        }

        void render(class_310 client, Matrix4f matrix, class_4597 vertexConsumers, float x, float y);
    }

    /**
     * Ignores the y passed to render and uses its own yOffset, which the three-argument
     * constructor sets to 1.
     */
    private record TextureIndicator(class_2960 texture, float width, float height, float yOffset) implements NameTagIndicator {
        private TextureIndicator(class_2960 texture, float width, float height) {
            this(texture, width, height, 1.0F);
        }

        public float width(class_310 client) {
            return this.width;
        }

        public void render(class_310 client, Matrix4f matrix, class_4597 vertexConsumers, float x, float y) {
            WildNameTagIndicatorRenderer.renderIndicatorQuad(matrix, this.texture, x, this.yOffset, this.width, this.height);
        }
    }

    private record TextIndicator(class_2561 text, int color, float yOffset) implements NameTagIndicator {
        /**
         * Width is the font's measured width of the text, so layout follows the actual string.
         */
        public float width(class_310 client) {
            return client.field_1772.method_27525(this.text);
        }

        /**
         * Draws the text twice at the same spot, first with a fixed color and a different text
         * layer mode, then with the indicator's own color.
         */
        public void render(class_310 client, Matrix4f matrix, class_4597 vertexConsumers, float x, float y) {
            client.field_1772.method_30882(this.text, x, y + this.yOffset, 536870912, false, matrix, vertexConsumers, class_327.class_6415.field_33994, 0, WildNameTagIndicatorRenderer.PACKED_LIGHT);
            client.field_1772.method_30882(this.text, x, y + this.yOffset, this.color, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, WildNameTagIndicatorRenderer.PACKED_LIGHT);
        }
    }
}
