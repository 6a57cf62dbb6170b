{"variant": {"width": 320, "height": 480},
"views": [
 {"name": "pnlupdatedialog", "type": "Panel", "left": 30, "top": 120, "width": 260, "height": 240, "color": "#FFFFFFFF", "views": [
  {"name": "imageview1", "type": "ImageView", "left": 100, "top": 15, "width": 60, "height": 60},
  {"name": "label1", "type": "Label", "left": 20, "top": 90, "width": 220, "height": 60, "textSize": 14, "text": "A new version is available."}
 ]}
]}
