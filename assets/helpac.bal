{"variant": {"width": 320, "height": 480},
"views": [
 {"name": "actionbar", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 56, "color": "#FFE1306C"},
 {"name": "panel1", "type": "Panel", "left": 0, "top": 56, "width": 320, "height": 424, "color": "#FFFFFFFF"},
 {"name": "pnlad", "type": "Panel", "left": 0, "top": 420, "width": 320, "height": 50},
 {"name": "imgpersonalads", "type": "ImageView", "left": 0, "top": 420, "width": 320, "height": 50, "visible": false}
]}
