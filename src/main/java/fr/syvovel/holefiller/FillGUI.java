/*
 * Shows a three-row chest menu in which a player picks a fill shape and then a block, and launches
 * the fill. openFor builds the menu and resets the player's shape to cube. onInventoryClick
 * recognizes the menu by its translated title, records shape choices from clicks in the menu rows,
 * and treats a click on a block item in the player's own inventory as the material choice. The
 * chosen shape lives in a static map keyed by player UUID, so the static opener and the registered
 * listener instance read the same entry.
 */
package fr.syvovel.holefiller;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FillGUI implements Listener {
    private final HoleFillerPlugin plugin;
    private final SelectionManager selectionManager;
    private final LanguageManager languageManager;
    private final UndoManager undoManager;

    /**
     * The values are the shape names cube, hollow_cube, sphere and hollow_sphere, which are passed
     * to FillLogic.fillArea unchanged.
     */
    private static final Map<UUID, String> selectedShapes = new HashMap<>();

    public FillGUI(HoleFillerPlugin plugin, SelectionManager selectionManager, LanguageManager languageManager, UndoManager undoManager) {
        this.plugin = plugin;
        this.selectionManager = selectionManager;
        this.languageManager = languageManager;
        this.undoManager = undoManager;
    }

    public static void openFor(Player player, LanguageManager lm, UndoManager um) {
        // 27 slots give three rows of nine. The shape buttons sit at slots 10, 12, 14 and 16
        // across the middle row, and the info paper sits at 22 below them. The click handler tells
        // the buttons apart only by Material, so each button needs a distinct item type.
        Inventory inv = Bukkit.createInventory(null, 27, LegacyComponentSerializer.legacySection().deserialize(lm.getMessage("gui_title")));
        
        ItemStack cube = new ItemStack(Material.GRAY_STAINED_GLASS);
        ItemMeta cubeMeta = cube.getItemMeta();
        // The display name is set only when getItemMeta returns a meta object.
        if (cubeMeta != null) {
            cubeMeta.displayName(LegacyComponentSerializer.legacySection().deserialize(lm.getMessage("shape_cube")));
            cube.setItemMeta(cubeMeta);
        }
        inv.setItem(10, cube);

        ItemStack hollowCube = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta hollowCubeMeta = hollowCube.getItemMeta();
        if (hollowCubeMeta != null) {
            hollowCubeMeta.displayName(LegacyComponentSerializer.legacySection().deserialize(lm.getMessage("shape_hollow_cube")));
            hollowCube.setItemMeta(hollowCubeMeta);
        }
        inv.setItem(12, hollowCube);

        ItemStack sphere = new ItemStack(Material.SLIME_BALL);
        ItemMeta sphereMeta = sphere.getItemMeta();
        if (sphereMeta != null) {
            sphereMeta.displayName(LegacyComponentSerializer.legacySection().deserialize(lm.getMessage("shape_sphere")));
            sphere.setItemMeta(sphereMeta);
        }
        inv.setItem(14, sphere);

        ItemStack hollowSphere = new ItemStack(Material.MAGMA_CREAM);
        ItemMeta hollowSphereMeta = hollowSphere.getItemMeta();
        if (hollowSphereMeta != null) {
            hollowSphereMeta.displayName(LegacyComponentSerializer.legacySection().deserialize(lm.getMessage("shape_hollow_sphere")));
            hollowSphere.setItemMeta(hollowSphereMeta);
        }
        inv.setItem(16, hollowSphere);

        ItemStack info = new ItemStack(Material.PAPER);
        ItemMeta infoMeta = info.getItemMeta();
        if (infoMeta != null) {
            infoMeta.displayName(LegacyComponentSerializer.legacySection().deserialize(lm.getMessage("gui_info")));
            info.setItemMeta(infoMeta);
        }
        inv.setItem(22, info);

        player.openInventory(inv);
        // Every opening resets the choice to cube, so a shape picked in an earlier session does
        // not carry over.
        selectedShapes.put(player.getUniqueId(), "cube");
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The title is rebuilt from the current language and compared as a component; clicks in
        // any other inventory are left untouched.
        if (!event.getView().title().equals(LegacyComponentSerializer.legacySection().deserialize(languageManager.getMessage("gui_title")))) return;
        // Cancelling every click while the menu is open stops the buttons, and any item clicked in
        // the player's own inventory, from moving.
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();
        if (clickedItem == null || clickedItem.getType() == Material.AIR) return;

        // Raw slots 0 to 26 are the menu itself, and higher raw slots belong to the player's
        // inventory shown below it. Clicking the paper matches no branch and does nothing.
        if (event.getRawSlot() < 27) {
            if (clickedItem.getType() == Material.GRAY_STAINED_GLASS) {
                selectedShapes.put(player.getUniqueId(), "cube");
                player.sendMessage(languageManager.getMessage("shape_set_cube"));
            } else if (clickedItem.getType() == Material.GRAY_STAINED_GLASS_PANE) {
                selectedShapes.put(player.getUniqueId(), "hollow_cube");
                player.sendMessage(languageManager.getMessage("shape_set_hollow_cube"));
            } else if (clickedItem.getType() == Material.SLIME_BALL) {
                selectedShapes.put(player.getUniqueId(), "sphere");
                player.sendMessage(languageManager.getMessage("shape_set_sphere"));
            } else if (clickedItem.getType() == Material.MAGMA_CREAM) {
                selectedShapes.put(player.getUniqueId(), "hollow_sphere");
                player.sendMessage(languageManager.getMessage("shape_set_hollow_sphere"));
            }
        }
        else {
            Material mat = clickedItem.getType();
            // A block item clicked in the player's own inventory becomes the fill material. For
            // example, gray stained glass clicked there fills with glass instead of selecting the
            // cube shape, and a non-block item such as a sword gets the invalid message.
            if (mat.isBlock()) {
                // getOrDefault falls back to cube when the player has no entry in the map.
                String shape = selectedShapes.getOrDefault(player.getUniqueId(), "cube");
                player.closeInventory();
                FillLogic.fillArea(plugin, player, selectionManager.getPos1(player.getUniqueId()), selectionManager.getPos2(player.getUniqueId()), shape, mat, languageManager, undoManager);
                // Clearing the selection means the next fill needs two new points, because
                // FillCommand checks hasSelection before opening the menu.
                selectionManager.clearSelection(player.getUniqueId());
            } else {
                player.sendMessage(languageManager.getMessage("invalid_gui_block"));
            }
        }
    }
}
