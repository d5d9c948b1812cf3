package popup;

// PopupCreator under the name its callers use.
public class PopupFactory extends PopupCreator {
}
