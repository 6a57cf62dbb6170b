{"variant": {"width": 320, "height": 480},
"views": [
 {"name": "panel1", "type": "Panel", "left": 20, "top": 140, "width": 280, "height": 200, "color": "#FFFFFFFF", "views": [
  {"name": "imageview1", "type": "ImageView", "left": 110, "top": 15, "width": 60, "height": 60},
  {"name": "label2", "type": "Label", "left": 40, "top": 85, "width": 200, "height": 40, "textSize": 14, "text": "Do you like the app? Rate it."},
  {"name": "lblsubmit", "type": "Label", "left": 100, "top": 145, "width": 80, "height": 36, "textSize": 14, "color": "#FFE1306C", "textColor": "#FFFFFFFF", "text": "Rate"}
 ]}
]}
